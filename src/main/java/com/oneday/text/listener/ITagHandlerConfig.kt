package com.oneday.text.listener

/**
 * What a text builder tells its tag handlers; builders extend it with their own settings.
 */
interface ITagHandlerConfig
