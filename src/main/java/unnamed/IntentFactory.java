package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * The intent a developer news notification opens: the main screen, with the message's data as
 * extras.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent create(Context context, Map<String, String> data) {
        Intent intent = new Intent(context, ActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }
}
