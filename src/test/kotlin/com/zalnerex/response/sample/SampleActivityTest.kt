package com.zalnerex.response.sample

import com.zalnerex.response.HomeTestEnv.waitUntil
import com.zalnerex.response.sample.viewmodel.SampleRequestCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The developer sample: its request's answer, as the callback gets it, is shown. (Its
 * request goes to an outside test address, which a test does not call.)
 */
@RunWith(RobolectricTestRunner::class)
class SampleActivityTest {

    @Test
    fun theSampleShowsWhatItsRequestAnswers() {
        val sample = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        val answer = SampleResponse("200", "ok", arrayListOf("笑话"))
        SampleRequestCallback(sample.mViewModel.sampleResponse).success(answer)
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == answer.toString() }
    }
}
