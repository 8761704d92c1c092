/*
 * Follows a voice call from a chat screen. Tapping the audio button starts VoiceFloatingService;
 * the test builds that service by hand, registers its binder for bindService and runs its start
 * command, which must start SendAgoraActivity2. The call screen must send an INVITE signal, then a
 * CANCEL signal after 挂断 is tapped, and finish. Signals are read as strings from the
 * "chat.signals" list in the server's store.
 */
package com.zalnerex.agora.ui.impl

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zalnerex.agora.R
import com.zalnerex.agora.service.VoiceFloatingService
import com.zalnerex.response.ControlTestEnv
import com.zalnerex.response.HomeTestEnv
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.ShadowViewUtils
import com.zalnerex.response.business.session.StaleScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A teacher the parent chats with. */
private const val TEACHER = "30001"

/**
 * A voice call started from a conversation: the floating service opens the call screen and invites
 * the other side; hanging up sends CANCEL and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowViewUtils::class])
class SendAgoraActivity2Test {

    @Before
    fun setUp() {
        // HomeTestEnv.start starts the server, points the app at it and begins tracking the
        // screens the test opens.
        HomeTestEnv.start()
        // signIn registers a parent on the server side, saves that user in the app and opens its
        // database before any screen is built.
        HomeTestEnv.signIn()
        StaleScreens.forget()
    }

    @After
    fun tearDown() {
        // Destroys the screens the test opened before stopping the server, so none of their
        // requests land in the next test.
        HomeTestEnv.stop()
    }

    @Test
    fun aCallFromAConversationInvitesAndHangsUp() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions the call uses are granted up front, so no permission prompt stops the
        // flow.
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        )
        ChatDetailActivity.launch(app, TEACHER, "SINGLE", "王老师")
        // ChatDetailActivity.launch only queues an intent; the chat screen is built from that
        // queued intent.
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        chat.findViewById<View>(com.zalnerex.response.R.id.txt_audio_chat).performClick()

        // The audio button starts the floating service rather than the call screen.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(VoiceFloatingService::class.java.name, serviceIntent.component!!.className)
        // Robolectric does not run a started service, so it is built from the captured intent and
        // only created here.
        val service = Robolectric.buildService(VoiceFloatingService::class.java, serviceIntent).create()
        // Binding to VoiceFloatingService inside the app then yields this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VoiceFloatingService::class.java), service.get().onBind(serviceIntent)
        )
        // Flags 0, start id 1; handling this start is what starts the call screen.
        service.startCommand(0, 1)
        val callIntent = shadowOf(app).nextStartedActivity
        assertEquals(SendAgoraActivity2::class.java.name, callIntent.component!!.className)
        val call = Robolectric.buildActivity(SendAgoraActivity2::class.java, callIntent).setup().get()

        val signals = HomeTestEnv.server.store().list<String>("chat.signals")
        // waitUntil idles the main looper up to 2000 times, 20 ms apart, and on timeout lists the
        // requests the server received.
        HomeTestEnv.waitUntil("the invitation") { signals.any { it.contains("INVITE") } }
        ControlTestEnv.tap(call, "挂断")

        HomeTestEnv.waitUntil("the hang-up signal") { signals.any { it.contains("CANCEL") } }
        // Hanging up must also finish the call screen, not only send the signal.
        HomeTestEnv.waitUntil("the call screen to close") { call.isFinishing }
        // The service is destroyed by hand because it was also built by hand.
        service.destroy()
    }
}
