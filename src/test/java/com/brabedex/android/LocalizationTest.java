/*
 * Building MainActivity runs Helper.init, which loads string.txt. The tests then check getText's
 * full, partial and regex entries, and call isMatch and getLanguageText directly with explicit
 * patterns.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.PatternSyntaxException;

/**
 * getText by the shipped string.txt (the launcher reads it through Helper.init).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalizationTest {

    @Before
    public void launch() {
        // Runs before each test, so the strings are loaded without TestApp.launch.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void getTextTranslatesByStringFile() {
        assertEquals("设置", Helper.getText("Settings"));
        // A partial entry works on the lower-cased text, so "Get" comes back as "get" and only
        // "coins" is replaced.
        assertEquals("get 5 金币", Helper.getText("Get 5 coins"));
        assertEquals("第3关，共20关", Helper.getText("level 3 of 20"));
        // Text with no matching entry is returned unchanged.
        assertEquals("Hello", Helper.getText("Hello"));
    }

    @Test
    public void matchTypesFirstMatchAndPlaceholders() {
        // Full: whole text, any case; the file's \n is a newline.
        assertEquals("开始", Helper.getText("START"));
        // "start" must match the whole text, so "Start now" stays as it is.
        assertEquals("Start now", Helper.getText("Start now"));
        assertEquals("点击\n再玩一次", Helper.getText("TAP to play\nagain"));
        // Partial: on the lower-cased text; "coins" comes before "revive", so it wins.
        assertEquals("revive 金币", Helper.getText("Revive COINS"));
        // Regex: the whole lower-cased text must match; finds fill {0}, {1} in order.
        assertEquals("最高分：42", Helper.getText("Best Score: 42"));
        // The numbers 7 and 9 fill {0} and {1}.
        assertEquals("第7关，共9关", Helper.getText("LEVEL 7 OF 9"));
        // The extra " coins" stops the level regex from matching the whole text. The partial
        // "coins" entry applies instead and leaves the rest lower-cased.
        assertEquals("level 3 of 20 金币", Helper.getText("Level 3 of 20 coins"));

        assertTrue(Helper.isMatch("level 12", "level \\d+"));
        // A match must cover the whole string, so the prefix "my " makes it fail.
        assertFalse(Helper.isMatch("my level 12", "level \\d+"));
        // An invalid pattern is not caught. PatternSyntaxException reaches the caller.
        assertThrows(PatternSyntaxException.class, () -> Helper.isMatch("a", "("));
        // The finds 12 and 30 fill {0} and {1} in order.
        assertEquals("12/30", Helper.getLanguageText("Level 12 of 30", "", "{0}/{1}", "\\d+"));
        // Only one find, so {1} stays literal.
        assertEquals("12/{1}", Helper.getLanguageText("Level 12", "", "{0}/{1}", "\\d+"));
        // With no find at all, the original text is returned instead of the template.
        assertEquals("ab", Helper.getLanguageText("ab", "", "{0}", "[A-Z]+"));
    }
}
