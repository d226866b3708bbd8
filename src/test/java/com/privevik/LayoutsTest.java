/*
 * Checks under Robolectric that each XML file in the module's layout folder inflates with the app
 * theme. Each file name is matched to its R.layout field by reflection and camel-cased into a
 * binding class name. Layouts without a binding class are only inflated and checked non-null. For
 * the rest, the binding's static inflate must fill every public instance View field not marked
 * Nullable.
 */
package com.privevik;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates; where a binding class exists, its inflate finds every view it holds. */
    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // Inflation goes through AppTheme so attributes the layouts take from the theme can
        // resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        // The path is relative to the working directory, so the test must run from the module
        // root; if the folder is absent, listFiles returns null and the loop throws
        // NullPointerException.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // A layout file with no matching R.layout field makes getField throw
            // NoSuchFieldException, failing the test.
            int id = R.layout.class.getField(name).getInt(null);
            Class<?> binding;
            try {
                binding = Class.forName("com.privevik.databinding." + camel(name) + "Binding");
            } catch (ClassNotFoundException e) {
                assertNotNull(name, inflater.inflate(id, parent, false));
                continue;
            }
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // Inflating against the parent with attachToRoot false gives root layout params
            // without adding the view to it.
            Object bound = inflate.invoke(null, inflater, parent, false);
            for (Field field : binding.getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())
                        && !field.isAnnotationPresent(Nullable.class)) {
                    assertNotNull(name + "." + field.getName(), field.get(bound));
                }
            }
        }
    }

    /**
     * Upper-cases the first character of each underscore-separated part, so "item_movie_row"
     * becomes "ItemMovieRow"; an empty part, as from a doubled underscore, makes charAt(0) throw.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
