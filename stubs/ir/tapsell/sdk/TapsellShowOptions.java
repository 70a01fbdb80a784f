// Stand-in for the outside legacy ad SDK's show options (not served).
package ir.tapsell.sdk;

public class TapsellShowOptions {
    public int rotationMode;
    public boolean isImmersiveMode;
    public boolean isBackDisabled;
    public boolean isVideoBannerDeviceBackButton;
    public int videoBannerDeviceBackButtonStartDuration;
    public boolean isShowDialog;
    public String warnBackPressedDialogTitle;
    public Integer warnBackPressedDialogTitleTextColor;
    public String warnBackPressedDialogMessage;
    public Integer warnBackPressedDialogMessageTextColor;
    public String warnBackPressedDialogPositiveButtonText;
    public String warnBackPressedDialogNegativeButtonText;
    public Integer warnBackPressedDialogPositiveButtonBackgroundResId;
    public Integer warnBackPressedDialogNegativeButtonBackgroundResId;
    public Integer warnBackPressedDialogPositiveButtonTextColor;
    public Integer warnBackPressedDialogNegativeButtonTextColor;
    public Integer warnBackPressedDialogBackgroundResId;
    public String backDisabledToastMessage;
}
