/*
 * Integer codes that senders and receivers share to tell message kinds apart. The class has only
 * public static final int fields and no behaviour, so a receiver compares or switches on the code
 * it gets. The values are compile-time constants, which Java inlines into each caller, so changing
 * one means rebuilding every class that uses it.
 */
package com.calrelia.utils;

/**
 * 系统多线程间传递消息使用
 */
public class MSG {

	public static final int UPDATE_APP_PAGE = 1; // 应用升级
	public static final int UPDATE_APP_DIALOG_PAGE = 2; // 添加应用升级弹框

	public static final int LOGIN_RESULT = 3; // 登录返回
	public static final int LOAD_BANNER = 4; // 加载bannel
	public static final int SHOW_HEADER_MARQUEE = 5; // 显示头部跑马灯
	public static final int HIDE_HEADER_MARQUEE = 6; // 隐藏头部跑马灯

	public static final int SHOW_CONTENT_MARQUEE = 7; // 显示内部跑马灯
	public static final int HIDE_CONTENT_MARQUEE = 8; // 隐藏内容跑马灯
	public static final int CHECK_SYS_APP = 9; // 检测系统应用
	public static final int EXEC_PAY = 10; // 执行支付

	/**
	 * A receiver matches on the number, not on the field name, so the meaning of a message rests
	 * entirely on the value chosen here.
	 */
	public static final int CHANGE_PS = 11; // 切换频段
	public static final int PAY_VAL = 12; // 支付结果
	public static final int SHOW_TOAST_MSG = 13; // 显示toast信息
	public static final int START_INSTALL_SERVICE = 14; // 启动安装服务
	//	通知
	public static final int SHOW_NOTICE = 16;
	public static final int SHOW_TIME = 17;//屏幕顶部显示时间
	public static final int SHOW_WEATHER = 17;
	//  反馈结果
	public static final int FEEBACK_RESULT = 18;

	public static final int ADD_APPS = 19; // 添加应用结果
	//显示应用
	public static final int SHOW_APPS = 20;

	public static final int SHOW_NOTICE_IMG = 21;//显示频道通知图片

//  语音翻译初始化
	public static final int SPEECH_LIB_INIT_OVER = 22;
	//  语音翻译结果
	public static final int SPEECH_LIB_RESULT = 23;
	//  语音翻译初始化完毕的数据处理
	public static final int SPEECH_LIB_INIT_DATAS_OVER = 24;
	//  语音翻译解析搜索出来的数据跳转页解析结果
	public static final int SPEECH_LIB_FINAL_RESULT_DATA_PAGE = 25;

	public static final int SPEECH_LIB_SPEAK = 26;//语音翻译说话完成，跳第3方app弹出提示
//   语音翻译跳转第3方APP
	public static final int SPEECH_LIB_JUMP_OTH_APP = 27;
//   语音翻译转换完成
	public static final int SPEECH_LIB_FINAL_RESULT = 28;

	/**
	 * Values jump from 28 to 48 here; only the numbers reach a receiver, so the gap has no effect.
	 */
	public static final int	 UPDATE_APP_MAIN_BOTTOM=48;//更新应用列表底部的状态
//仅支持影视回看播放
	public static final	int PLAY_YB=49;
//隐藏影视内容给应用页显示空间用
	public static final int HIDE_CENTER=50;
//恢复显示影视内容
	public static final	int SHOW_CENTER=51;
//播放OK
	public static final int PLAY_OK=52;

	public static final	int CHANGE_HOME_SETTING=53;
//定位
	public static final	int NATIVE_POSITIONING=54;
//查询行政区域ID
	public static final	int QUERY_CITY_LIST=55;
//行政区域定位返回
	public static final	int CITY_LIST=56;

	public static final	int SHOW_ACT=57;
//影视列表
	public static final int LOAD_MOVIES=65;
	//时间更新
	public static final int UPDATE_TIME = 64;

}
