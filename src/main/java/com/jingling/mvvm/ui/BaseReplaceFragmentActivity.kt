/*
 * Opens a fragment instance as its own page: replaceFragment parks the instance in a static map
 * under a random key and starts this activity with that key, and onCreate takes the instance out
 * and places it in the content view. Each key works once, because onCreate removes it.
 */
package com.jingling.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * Shows one fragment instance as a page of its own.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FRAGMENT_KEY = "extra_fragment_key"

        // Fragments waiting for their activity, kept as instances since their fields carry the data
        private val pendingFragments = HashMap<String, Fragment>()

        @JvmStatic
        fun replaceFragment(fragment: Fragment, activity: Activity?) {
            // A null activity starts nothing, and the fragment is never stored.
            if (activity == null) return
            val key = UUID.randomUUID().toString()
            pendingFragments[key] = fragment
            activity.startActivity(
                Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_FRAGMENT_KEY, key)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself
        if (savedInstanceState != null) return
        // Removing rather than reading means a second activity with the same key finds nothing and
        // closes; a missing extra also gives null.
        val fragment = pendingFragments.remove(intent.getStringExtra(EXTRA_FRAGMENT_KEY))
        if (fragment == null) {
            finish()
            return
        }
        // android.R.id.content is the activity's content frame, so this activity needs no layout
        // of its own.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
