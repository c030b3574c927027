package base.module.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /**
     * A random value between min and max, rounded to scale decimals.
     */
    public static BigDecimal randomValue(float max, float min, int scale) {
        double value = min + RANDOM.nextDouble() * (max - min);
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * A random int from min to max inclusive.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
