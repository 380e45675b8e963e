/*
 * Holds the single BannerAdsManager, created at class load and shared by the whole process.
 */
package app;

/**
 * The process-wide banner manager.
 */
public final class BannerAdsManagerHolder {

    public static final BannerAdsManager INSTANCE = new BannerAdsManager();

    private BannerAdsManagerHolder() {
    }
}
