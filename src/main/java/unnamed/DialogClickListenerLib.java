package unnamed;

import android.content.DialogInterface;

/**
 * The Google Mobile Ads download dialog kinds merged into DialogClickListener.
 */
public final class DialogClickListenerLib implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Object target;
    public final Object argument;

    public DialogClickListenerLib(Object target, Object argument, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 5: {
            ads_mobile_sdk.b02 downloader = (ads_mobile_sdk.b02)target;
            ads_mobile_sdk.s41 callback1 = (ads_mobile_sdk.s41) argument;
            CoroutineLauncher.launch(
                downloader.d,
                null,
                null,
                new ads_mobile_sdk.d3(downloader, callback1, "Operation denied by user.", null, (byte) 28),
                3
            );
            break;
        }
        default: {
            ads_mobile_sdk.b22 download = (ads_mobile_sdk.b22)target;
            ads_mobile_sdk.s41 callback2 = (ads_mobile_sdk.s41) argument;
            download.a("User canceled the download.", callback2, false);
            break;
        }
    }
}
