package app;

/**
 * The process-wide native ads manager.
 */
public final class NativeAdsManagerHolder {

    public static final NativeAdsManager INSTANCE = new NativeAdsManager();

    private NativeAdsManagerHolder() {
    }
}
