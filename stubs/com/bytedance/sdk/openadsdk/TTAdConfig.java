// Stand-in for the ad SDK's configuration (see TTAdSdk): it keeps what it is given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String _appId;
    String _appName;
    boolean _useTextureView;
    int _titleBarTheme;
    boolean _allowShowNotify;
    boolean _debug;
    int[] _directDownloadNetworkTypes;
    boolean _supportMultiProcess;

    public static class Builder {
        private final TTAdConfig _config = new TTAdConfig();

        public Builder appId(String appId) { _config._appId = appId; return this; }
        public Builder appName(String appName) { _config._appName = appName; return this; }
        public Builder useTextureView(boolean use) { _config._useTextureView = use; return this; }
        public Builder titleBarTheme(int theme) { _config._titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean allow) { _config._allowShowNotify = allow; return this; }
        public Builder debug(boolean debug) { _config._debug = debug; return this; }
        public Builder directDownloadNetworkType(int... types) { _config._directDownloadNetworkTypes = types; return this; }
        public Builder supportMultiProcess(boolean support) { _config._supportMultiProcess = support; return this; }
        public TTAdConfig build() { return _config; }
    }
}
