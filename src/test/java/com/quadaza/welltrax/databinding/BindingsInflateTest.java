/*
 * Inflates every generated view binding whose source file sits in the main databinding folder.
 * Each one is inflated by reflection through its static inflate(LayoutInflater), and every failure
 * is collected instead of the test stopping at the first. The failing bindings are reported
 * together, each with its deepest cause.
 */
package com.quadaza.welltrax.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates through its binding class: bind() throws on a required view that is missing or of
 * another type than the one it casts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // An activity's inflater: layouts that hold a <fragment> need the activity's fragment manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        File dir = new File("src/main/java/com/quadaza/welltrax/databinding");
        // The path is relative to the working directory, so the files are found only when the test
        // runs from the module folder. The list is null if the folder is missing.
        String[] names = dir.list((d, n) -> n.endsWith("Binding.java"));
        assertNotNull(names);
        // This pins the number of binding sources: adding or removing a layout fails the test
        // until the number is changed.
        assertEquals(140, names.length);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName("com.quadaza.welltrax.databinding." + name.replace(".java", ""));
            try {
                // If a class lacks a one-argument inflate, NoSuchMethodException is not caught
                // here and ends the whole test.
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null) root = root.getCause();
                failures.add(cls.getSimpleName() + ": " + e.getCause() + " <- " + root);
            }
        }
        // On failure the message holds one line per failing binding.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
