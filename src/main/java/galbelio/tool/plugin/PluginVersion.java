package galbelio.tool.plugin;

import org.apache.cordova.CordovaPlugin;

/**
 * 版本
 * //获取版本号  相关配置打包配置iOS 、Android暂不实现。
 * //获取渠道信息  相关配置打包配置iOS、Android暂不实现。
 */
public class PluginVersion extends CordovaPlugin {}
