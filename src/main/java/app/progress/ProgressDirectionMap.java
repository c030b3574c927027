/*
 * Builds a lookup from each CircularProgressBar.GradientDirection ordinal to a fixed case number
 * from 1 to 4, for use in a switch. The array is sized to the enum's value count, so every ordinal
 * is in range. A direction not assigned below stays 0.
 */
package app.progress;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * 进度条方向枚举到 switch 分支序号的映射.
 */
public final class ProgressDirectionMap {

    public static final int[] progressDirectionSwitchMap = new int[CircularProgressBar.GradientDirection.values().length];

    static {
        progressDirectionSwitchMap[CircularProgressBar.GradientDirection.LEFT_TO_RIGHT.ordinal()] = 1;
        progressDirectionSwitchMap[CircularProgressBar.GradientDirection.RIGHT_TO_LEFT.ordinal()] = 2;
        progressDirectionSwitchMap[CircularProgressBar.GradientDirection.TOP_TO_BOTTOM.ordinal()] = 3;
        progressDirectionSwitchMap[CircularProgressBar.GradientDirection.BOTTOM_TO_END.ordinal()] = 4;
    }

}
