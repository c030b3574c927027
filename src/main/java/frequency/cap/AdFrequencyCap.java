/*
 * Counts how often an ad tag has been shown and tests that count against a condition. init must
 * run first: it opens the persisted timestamp store and the to-do set, and reads the app's last
 * update time. recordShown appends a timestamp, adds the tag to an in-memory list for this process
 * and removes it from the to-do set. countAndCompare later counts those showings in one of three
 * ways.
 */
package frequency.cap;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdFrequencyCap {

    public static PersistedTimestampMap lastSeenStore;
    public static PersistedStringSet toDoStore;
    /**
     * Stays -1 if the package lookup fails, so every stored timestamp then counts as coming after
     * the update.
     */
    public static long installTime = -1;
    public static ArrayList<String> recentTags;

    /**
     * True once the tag has at least one counted showing; with capAmount 2, a tag shown only in an
     * earlier process gives false.
     */
    public static boolean checkFrequencyCap(int capAmount, String unique) {
        CountCondition condition = CountPredicateFactory.greaterThan(0);
        return countAndCompare(capAmount, unique, condition);
    }

    public static boolean countAndCompare(int capAmount, String uniqueKey, CountCondition condition) {
        int count = 0;
        String[] recents;
        List<Long> lastSeenForTagList = lastSeenStore.getTimestamps(uniqueKey);

        // A tag that was never recorded returns false before the condition is checked, whatever
        // the condition would say for a count of 0.
        if (lastSeenForTagList.isEmpty()) {
            return false;
        }

        // 0: every recorded showing, 2: showings recorded in this process, otherwise: showings since the last app update
        switch (capAmount){
            case 0:
                count = lastSeenForTagList.size();
                break;
            case 2:
                // Iterates over an array copy of the list rather than the list itself.
                recents = recentTags.toArray(new String[0]);
                for (String recent : recents) {
                    if (recent.equals(uniqueKey)){
                        count++;
                    }
                }
                break;
            default:
                for (Long timestamp : lastSeenForTagList) {
                    if (timestamp > installTime){
                        count++;
                    }
                }
        }

        return condition.matches(count);
    }

    public static void init(Context context) {
        lastSeenStore = new PersistedTimestampMap(context, "TagLastSeenMap");
        toDoStore = new PersistedStringSet(context, "ToDoSet");
        if (recentTags == null) recentTags = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();
        try {
            installTime = packageManager.getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    public static void recordShown(String forKey) {
        lastSeenStore.addTimestamp(forKey, new Date().getTime());
        // recentTags lives only in memory, so the capAmount 2 count restarts with each process.
        recentTags.add(forKey);
        toDoStore.removeValue(forKey);
    }

}
