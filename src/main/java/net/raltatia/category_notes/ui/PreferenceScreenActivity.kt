package net.raltatia.category_notes.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import net.raltatia.category_notes.R
import unnamed.ActivityRef
import unnamed.ViewUtils

/**
 * A screen of preferences laid out as the settings screen is: the toolbar with its up button and
 * title, the insets, and one preference fragment. Up goes back.
 */
abstract class PreferenceScreenActivity(private val titleId: Int) : ActivityRef() {
    abstract fun newFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(titleId)
        ViewUtils.applyInsets(findViewById(R.id.root_content), 26)
        ViewUtils.applyInsets(findViewById(R.id.nested_scroll), 23)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, newFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
