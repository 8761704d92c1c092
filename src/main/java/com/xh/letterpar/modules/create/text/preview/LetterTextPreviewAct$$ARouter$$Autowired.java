/*
 * Fills the preview activity's pageParam field by looking up a SerializationService through
 * ARouter and parsing the intent's "pageParam" string extra into a TextPreviewPageParam. If no
 * such service is registered, the field is left untouched and an error is logged instead.
 */
package com.xh.letterpar.modules.create.text.preview;

import android.util.Log;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LetterTextPreviewAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LetterTextPreviewAct substitute = (LetterTextPreviewAct)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic type information, so parseObject
      // knows to build a TextPreviewPageParam.
      substitute.pageParam = serializationService.parseObject(substitute.getIntent().getStringExtra("pageParam"), new TypeWrapper<TextPreviewPageParam>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'pageParam' in class 'LetterTextPreviewAct' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
