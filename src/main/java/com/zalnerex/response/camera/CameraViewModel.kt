package com.zalnerex.response.camera

import com.zalnerex.response.base.BaseViewModel

/**
 *description: 拍照ViewModel
 */
class CameraViewModel : BaseViewModel() {
}
