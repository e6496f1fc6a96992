/*
 * Defines the integer status codes used in responses and turns a code into its Chinese message
 * through codeStatus. The constants and the switch cases use the same values, so a constant with
 * no matching case gets the default text instead of a message.
 */
package com.galbelio.tmc.ZJUtils.net;

/**
 * @ClassName 码工具类
 */
public class CodeUtil {

    /**
     * 成功
     */
    public static final int CODE_100 = 100;

    /**
     * 服务器内部错误
     */
    public static final int CODE_101 = 101;

    /**
     * 参数传递不合法
     */
    public static final int CODE_102 = 102;

    /**
     * 104：token已存在
     */
    public static final int CODE_104 = 104;

    /**
     * 105：token过期
     */
    public static final int CODE_105 = 105;

    /**
     * 106：token为空
     */
    public static final int CODE_106 = 106;

    /**
     * 107：token验证失败，不存在
     */
    public static final int CODE_107 = 107;

    /**
     * 108：用户已经注册
     */
    public static final int CODE_108 = 108;

    /**
     * 109：获取验证码失败
     */
    public static final int CODE_109 = 109;

    /**
     * 110：验证码不存在
     */
    public static final int CODE_110 = 110;

    /**
     * 111：验证码已过期
     */
    public static final int CODE_111 = 111;

    /**
     * 112：用户名不存在
     */
    public static final int CODE_112 = 112;

    /**
     * 113：存在未过期的验证码
     */
    public static final int CODE_113 = 113;

    /**
     * 114：非法手机号
     */
    public static final int CODE_114 = 114;

    /**
     * 115：用户不存在
     */
    public static final int CODE_115 = 115;

    /**
     * 116：关键词匹配错误
     */
    public static final int CODE_116 = 116;

    /**
     * 117：语音转换失败
     */
    public static final int CODE_117 = 117;

    /**
     * CODE_118 has a case in codeStatus, but CODE_119 and CODE_120 do not, so those two map to the
     * default text.
     */
    public static final int CODE_118 = 118;

    public static final int CODE_119 = 119;

    public static final int CODE_120 = 120;

    /**
     * No constants exist for 121 to 124; CODE_125 to CODE_127 also have no case in codeStatus.
     */
    public static final int CODE_125 = 125;

    public static final int CODE_126 = 126;

    public static final int CODE_127 = 127;

    /**
     * 128：查无结果
     */
    public static final int CODE_128 = 128;
    
    /**
     * CODE_200 has no case in codeStatus, so codeStatus(200) returns "default" rather than the
     * success text returned for CODE_100.
     */
    public static final int CODE_200 = 200;

    /**
     * The switch can use these constants as case labels because they are static final ints with
     * literal values. Each matched case assigns one fixed literal and breaks, so exactly one
     * assignment happens. For example, codeStatus(105) returns "token过期", and codeStatus(121)
     * returns "default".
     */
    public static String codeStatus(int code) {
        String codeContent;
        switch (code) {
            case CODE_100:
                codeContent = "成功";
                break;
            case CODE_101:
                codeContent = "服务器内部错误";
                break;
            case CODE_102:
                codeContent = "参数传递不合法，非空，或者输入不正确";
                break;
            case CODE_104:
                codeContent = "token已存在";
                break;
            case CODE_105:
                codeContent = "token过期";
                break;
            case CODE_106:
                codeContent = "token为空";
                break;
            case CODE_107:
                codeContent = "token验证失败,不存在";
                break;
            case CODE_108:
                codeContent = "用户已经注册";
                break;
            case CODE_109:
                codeContent = "获取验证码失败";
                break;
            case CODE_110:
                codeContent = "验证码不存在";
                break;
            case CODE_111:
                codeContent = "验证码已过期";
                break;
            case CODE_112:
                codeContent = "用户名不存在";
                break;
            case CODE_113:
                codeContent = "存在未过期的验证码";
                break;
            case CODE_114:
                codeContent = "非法手机号";
                break;
            case CODE_115:
                codeContent = "用户不存在";
                break;
            case CODE_116:
                codeContent = "关键词匹配错误";
                break;
            case CODE_117:
                codeContent = "语音转换失败";
                break;
            case CODE_118:
                codeContent = "ddddddddddddd";
                break;

            // Codes 119 to 127 fall through to default, because no case between CODE_118 and
            // CODE_128 handles them.
            case CODE_128:
                codeContent = "查无结果";
                break;
            // Any code with no case falls through to here, including 103, 200 and negative values.
            // The result is the literal "default", never null.
            default:
                codeContent = "default";
        }
        return codeContent;
    }
}
