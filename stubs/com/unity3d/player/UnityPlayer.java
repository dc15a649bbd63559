package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Unity player (the game engine that hosts this plug-in, not had here): it records
 * and prints each message, so a run shows what the game would receive.
 */
public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(message);
        System.out.println("Unity " + gameObject + "." + method + ": " + message);
    }
}
