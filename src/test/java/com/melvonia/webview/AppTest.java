/*
 * Robolectric tests that check the app's generated resource ids, manifest label and icon, splash
 * theme attributes, dev server settings and raw font files. Every test reads through the
 * application Context and its Resources, which are held in instance fields.
 */
package com.melvonia.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AdaptiveIconDrawable;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Style field names use underscores where resource names use dots, so
                // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getResourceName returns "package:type/name". Keeping the part after the colon
                // leaves for example "integer/react_native_dev_server_port", which must equal the
                // nested class name plus the field name.
                assertEquals(type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)).split(":")[1]);
            }
        }
    }

    @Test
    public void applicationTakesLabelAndIcon() {
        assertEquals("webview", context.getApplicationInfo().loadLabel(context.getPackageManager()));
        assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
        assertTrue(context.getDrawable(R.mipmap.ic_launcher_round) instanceof AdaptiveIconDrawable);
    }

    @Test
    public void themesResolveTheirAttributes() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        // The returned array keeps the order of the requested attributes, so index i here lines up
        // with expected[i] below.
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
                android.R.attr.editTextBackground, android.R.attr.windowSplashScreenBackground,
                android.R.attr.windowSplashScreenAnimatedIcon});
        int[] expected = {R.color.colorPrimary, R.color.colorPrimaryDark, R.drawable.rn_edit_text_material,
                R.color.splashscreen_background, R.drawable.splashscreen_logo};
        for (int i = 0; i < expected.length; i++) {
            // When an attribute is not a resource reference, getResourceId returns the default 0,
            // which fails the comparison.
            assertEquals(expected[i], a.getResourceId(i, 0));
        }
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    }

    @Test
    public void devServerIsThisMachine() {
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void iconFontsAreTrueType() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // R.raw.keep is left out of the font check.
            if (field.getInt(null) != R.raw.keep) {
                // readInt reads the first four bytes big-endian. A TrueType file begins with the
                // sfnt version 0x00010000.
                assertEquals(0x00010000, new DataInputStream(res.openRawResource(field.getInt(null))).readInt());
            }
        }
    }
}
