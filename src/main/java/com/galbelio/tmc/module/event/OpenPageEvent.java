package com.galbelio.tmc.module.event;

/**
 * 打开消息列表页面事件
 */

public class OpenPageEvent {
}
