package com.galbelio.tmc.module.event;

/**
 * 极光推送事件捕捉
 */

public class JpushEvent {
}
