package com.pribenia.FROutput;

/**
 * A banner whose units come from the remote config; it shows and hides as a bottom banner does.
 */
public class FROutputCollapsibleBannerAdapter extends FROutputBannerAdapter {
}
