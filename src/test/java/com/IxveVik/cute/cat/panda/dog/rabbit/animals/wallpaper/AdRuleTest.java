/*
 * Checks that AdRule strips spaces inside values, lowercases the network and raises an interval
 * below 1 to 1. A rule with fewer than eight values, or any of the first six not a whole number,
 * leaves every number at 0 and both strings empty.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 11: the comma rule "impressionLimit,waitMillis,clickLimit,skipCount,interval,drawLimit,network,adUnit". */
public class AdRuleTest {
    @Test
    public void readsAFullRuleWithoutSpacesAndTheNetworkLowercased() {
        AdRule rule = new AdRule("3, 7,1 0,5,2,9,Ad Mob,unit 1");
        assertEquals(3, rule.impressionLimit);
        assertEquals(7, rule.waitMillis);
        assertEquals(10, rule.clickLimit);
        assertEquals(5, rule.skipCount);
        assertEquals(2, rule.interval);
        assertEquals(9, rule.drawLimit);
        assertEquals("admob", rule.network);
        assertEquals("unit1", rule.adUnit);
    }

    @Test
    public void raisesAnIntervalBelowOneToOne() {
        assertEquals(1, new AdRule("3,7,10,5,0,9,admob,unit").interval);
    }

    @Test
    public void tooFewValuesOrABadNumberGiveZeros() {
        // The cases are: seven values; a letter in the first, fourth or fifth number; and a sixth
        // value of only a space, which is empty after stripping and fails to parse.
        for (String bad : new String[] {"3,7,10,5,2,9,admob", "x,7,10,5,2,9,admob,unit",
                "3,7,10,x,2,9,admob,unit", "3,7,10,5,x,9,admob,unit", "3,7,10,5,2, ,admob,unit"}) {
            AdRule rule = new AdRule(bad);
            // The sum is 0 here because the failure path sets each number to 0 and each string to
            // empty.
            assertEquals(bad, 0, rule.impressionLimit + rule.waitMillis + rule.clickLimit + rule.skipCount + rule.interval + rule.drawLimit);
            assertEquals(bad, "", rule.network + rule.adUnit);
        }
    }
}
