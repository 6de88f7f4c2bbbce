package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 11: the comma rule "countLimit,targetId,timeLimit,minDelay,minCount,extraValue,keyword,url". */
public class abhishekTest {
    @Test
    public void readsAFullRuleWithoutSpacesAndTheKeywordLowercased() {
        abhishek rule = new abhishek("3, 7,1 0,5,2,9,Ad Mob,unit 1");
        assertEquals(3, rule.countLimit);
        assertEquals(7, rule.targetId);
        assertEquals(10, rule.timeLimit);
        assertEquals(5, rule.minDelay);
        assertEquals(2, rule.minCount);
        assertEquals(9, rule.extraValue);
        assertEquals("admob", rule.keyword);
        assertEquals("unit1", rule.url);
    }

    @Test
    public void raisesAMinCountBelowOneToOne() {
        assertEquals(1, new abhishek("3,7,10,5,0,9,admob,unit").minCount);
    }

    @Test
    public void tooFewValuesOrABadNumberGiveZeros() {
        for (String bad : new String[] {"3,7,10,5,2,9,admob", "x,7,10,5,2,9,admob,unit",
                "3,7,10,x,2,9,admob,unit", "3,7,10,5,x,9,admob,unit", "3,7,10,5,2, ,admob,unit"}) {
            abhishek rule = new abhishek(bad);
            assertEquals(bad, 0, rule.countLimit + rule.targetId + rule.timeLimit + rule.minDelay + rule.minCount + rule.extraValue);
            assertEquals(bad, "", rule.keyword + rule.url);
        }
    }
}
