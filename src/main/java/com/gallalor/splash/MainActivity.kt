package com.gallalor.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gallalor.bus.ui.fragment.BusHomeFragment
import com.gallalor.splash.databinding.ActivityMainBinding

/**
 * The launcher: shows the bus home page.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the home page itself, and replacing it would throw that copy away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BusHomeFragment())
                .commit()
        }
    }
}
