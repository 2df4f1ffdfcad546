package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Where developer news leads: the store page of "news_developer_package_name", or an intent with
 * the action "news_developer_action"; the other values go along as extras. Null when the news
 * names neither.
 */
public final class NewsIntents {
    private NewsIntents() {
    }

    public static Intent create(Activity activity, Map<String, String> news) {
        String packageName = news.get("news_developer_package_name");
        String action = news.get("news_developer_action");
        Intent intent;
        if (packageName != null) {
            intent = new Intent(action != null ? action : Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else if (action != null) {
            intent = new Intent(action);
        } else {
            return null;
        }
        for (Map.Entry<String, String> entry : news.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
