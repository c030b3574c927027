/*
 * Exercises AdFrequencyCap.checkFrequencyCap in three modes, 0, 1 and 2, after init with the test
 * application. A key recorded through recordShown in this run must count in every mode, and a key
 * never recorded counts in none. A timestamp written directly before installTime must count only
 * in mode 0.
 */
package frequency.cap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFrequencyCapTest {

    @Before
    public void setUp() {
        AdFrequencyCap.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordedKeyCountsInEveryMode() {
        AdFrequencyCap.recordShown("Junk_Clean");
        assertTrue(AdFrequencyCap.checkFrequencyCap(0, "Junk_Clean"));
        assertTrue(AdFrequencyCap.checkFrequencyCap(1, "Junk_Clean"));
        assertTrue(AdFrequencyCap.checkFrequencyCap(2, "Junk_Clean"));
        assertFalse(AdFrequencyCap.checkFrequencyCap(0, "never_shown"));
    }

    @Test
    public void showingOfEarlierProcessOrBeforeUpdateCountsOnlyAllTime() {
        // Stored at 1000 with installTime set to 2000, this showing predates install, so only mode
        // 0 reports it. Both fields are written directly, bypassing recordShown.
        AdFrequencyCap.lastSeenStore.addTimestamp("old_key", 1000L);
        AdFrequencyCap.installTime = 2000L;
        assertTrue(AdFrequencyCap.checkFrequencyCap(0, "old_key"));
        assertFalse(AdFrequencyCap.checkFrequencyCap(2, "old_key"));
        assertFalse(AdFrequencyCap.checkFrequencyCap(1, "old_key"));
    }
}
