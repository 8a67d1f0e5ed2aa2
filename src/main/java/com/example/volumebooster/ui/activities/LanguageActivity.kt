/*
 * Lists the available languages. Tapping one shows a dialog, stores that language's locale tag and
 * starts MainActivity so the new locale takes effect there.
 */
package com.example.volumebooster.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.volumebooster.R
import com.example.volumebooster.databinding.ActivityLanguageBinding
import com.example.volumebooster.shared.utils.ContextUtils
import com.example.volumebooster.shared.utils.Dialogs
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.adapters.LanguageAdapter

class LanguageActivity : BaseActivity() {

    /**
     * Lazy, so inflation waits until onCreate first touches binding, which is after BaseActivity
     * has applied the theme overlay.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityLanguageBinding>(
            this, R.layout.activity_language
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val languages = ContextUtils.getLocalesList(resources)
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter =
            LanguageAdapter(languages) {
                Dialogs.showApplyingLanguageDialog(this)
                // Stored before MainActivity starts, so its attachBaseContext reads the new locale.
                if (LocalPreferences.getPrefsInstance().locale != languages.keys.elementAt(it)) {
                    LocalPreferences.getPrefsInstance().locale =
                        languages.keys.elementAt(it)
                }
                val intent = Intent(this, MainActivity::class.java).apply {
                    // If MainActivity is already in the task, CLEAR_TOP removes the activities
                    // above it, including this one, so back does not return to the language list.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
            }
    }
}
