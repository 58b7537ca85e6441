/*
 * Keeps every controller it builds in opened, so closeAll can pause, stop and destroy them after
 * each test while ignoring pages that fail to close. Pages open the way the app opens them: a
 * plain activity calls BaseReplaceFragmentActivity.replaceFragment, and the intent that activity
 * started is read off its shadow and built into the page. runs only grows, so
 * laterThanEarlierTests moves the clock 1 hour on its first call, 2 more on its second, and so on.
 */
package com.gallalor.bus.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Opens pages the way the app does and finds views that have no id. */
object Pages {
    private var runs = 0L
    private val opened = mutableListOf<ActivityController<*>>()

    /** Click throttling keeps its times from earlier tests of this run: start each test later. */
    fun laterThanEarlierTests() = ShadowSystemClock.advanceBy(Duration.ofHours(++runs))

    /** Shows [fragment] in its own page, started from a plain activity; [onView] runs once its view is made. */
    fun <F : Fragment> open(fragment: F, onView: (F) -> Unit = {}): BaseReplaceFragmentActivity {
        // The plain activity is built directly, not through build, so closeAll does not track it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseReplaceFragmentActivity.replaceFragment(fragment, from)
        // The page is only created here, so the lifecycle callback is registered before the
        // fragment's view is made during start.
        val page = build(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity!!).create()
        page.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // onView is handed the fragment passed in, not f, the fragment that the callback
            // reports.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) = onView(fragment)
        }, false)
        return page.start().postCreate(null).resume().visible().get()
    }

    /** Builds the page that [from] started last. */
    fun next(from: Activity): ActivityController<BaseReplaceFragmentActivity> =
        build(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity!!).setup()

    /** Builds a page that [closeAll] will close. */
    fun <A : Activity> build(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { opened += it }

    /** A page left open keeps refreshing in later tests (and fills the line cache): close them all. */
    fun closeAll() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /**
     * The page must hold exactly one fragment; single throws otherwise.
     */
    inline fun <reified F : Fragment> fragment(page: BaseReplaceFragmentActivity): F =
        page.supportFragmentManager.fragments.single() as F

    /** The first view under [root] showing exactly [text]. */
    fun byText(root: View, text: String): TextView? {
        // Searches depth-first in child order and returns the first exact match, so when a text
        // appears twice the one earlier in the tree is returned.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) byText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Throws if the page has no view with this id.
     */
    fun text(page: Activity, id: Int): String = page.findViewById<TextView>(id)!!.text.toString()
}
