// Stand-in for the outside legacy ad SDK's device and user info model (not served), sent with its
// ad requests.
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class UserExtraInfo {
    private String bannerServeUrl;
    private AdInfo adInfo;
    private String carrier;
    private int networkType;
    private String imei;
    private String deviceManufacturer;
    private String deviceBrand;
    private String deviceModel;
    private float screenDensity;
    private int screenOrientation;
    private int screenRealTimeOrientation;
    private int screenHeight;
    private int screenWidth;
    private String androidId;
    private String appVersionName;
    private int appVersionCode;
    private String userId;
    private boolean dataAvailability;
    private String deviceLanguage;
    private boolean npa;

    public void setBannerServeUrl(String bannerServeUrl) {
        this.bannerServeUrl = bannerServeUrl;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setScreenRealTimeOrientation(int screenRealTimeOrientation) {
        this.screenRealTimeOrientation = screenRealTimeOrientation;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDataAvailability(boolean dataAvailability) {
        this.dataAvailability = dataAvailability;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setNpa(boolean npa) {
        this.npa = npa;
    }
}
