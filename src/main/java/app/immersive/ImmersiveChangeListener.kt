package app.immersive

import app.listener.AppContext
import e2.OnImmersiveChangeListener
import r5.m_2

class ImmersiveChangeListener : OnImmersiveChangeListener {

    override fun onImmersiveChange(language: String) {
        val engine = AppContext.engineHolder.getDefaultEngine()
        // Runs on the default engine, sending the language under translationChange.
        m_2(engine.c.d, "translation").a("translationChange", language, null)
    }
}
