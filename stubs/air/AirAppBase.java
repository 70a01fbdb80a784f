// Stand-in for the Adobe AIR runtime's entry activity (air.AirAppBase, not available here): it shows an
// empty stage; the extensions are driven by com.adobe.fre.ExtensionRuntime.
package air;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AirAppBase extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
