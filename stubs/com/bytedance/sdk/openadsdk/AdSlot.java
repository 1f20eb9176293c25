// Stand-in for the ad SDK's ad request (see TTAdSdk): it keeps what it is given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String _codeId;
    boolean _supportDeepLink;
    int _adCount = 1;
    int _imageWidth;
    int _imageHeight;
    float _expressWidth;
    float _expressHeight;
    String _rewardName;
    int _rewardAmount;
    String _userId;
    String _mediaExtra;
    int _orientation;

    public static class Builder {
        private final AdSlot _slot = new AdSlot();

        public Builder setCodeId(String codeId) { _slot._codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { _slot._supportDeepLink = support; return this; }
        public Builder setAdCount(int count) { _slot._adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { _slot._imageWidth = width; _slot._imageHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { _slot._expressWidth = width; _slot._expressHeight = height; return this; }
        public Builder setRewardName(String name) { _slot._rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { _slot._rewardAmount = amount; return this; }
        public Builder setUserID(String userId) { _slot._userId = userId; return this; }
        public Builder setMediaExtra(String extra) { _slot._mediaExtra = extra; return this; }
        public Builder setOrientation(int orientation) { _slot._orientation = orientation; return this; }
        public AdSlot build() { return _slot; }
    }
}
