package main

import android.app.Activity
import android.view.View
import globals.private_variable
import sticker.wastickerspps.animated.vistaprincipal.MainActivity

/**
 * The main screen's premium button: arms the premium dialog and asks for the offer, as a locked
 * pack does.
 */
class PremiumClickListener(private val activity: Activity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (activity as MainActivity).showPremiumDialog = true
        private_variable.mViewModel.requestSingleDialog()
    }
}
