/*
 * Holds a process-wide list of request paths and an enable flag for other code to read.
 * resetWhitelist fills the list with built-in defaults, and applyConfig replaces it from a
 * semicolon-separated string. It falls back to the defaults when that string is empty or parsing
 * throws. CopyOnWriteArrayList and volatile fields let other threads read the state without
 * locking.
 */
package app.init2;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求路径白名单管理类
 */
public abstract class PathWhitelist {
	// 白名单路径（使用CopyOnWriteArrayList确保线程安全）
	public static final CopyOnWriteArrayList<String> whitelistPaths = new CopyOnWriteArrayList<>();

	// 全局开关
	public static volatile boolean enabled = true;

	public static volatile boolean paused = false;

	public static volatile boolean initialized = false;

	/**
	 * 重置路径白名单为默认值
	 */
	public static void resetWhitelist() {
		// Clearing first keeps repeated resets from duplicating entries.
		whitelistPaths.clear();
		String[] defaultPaths = {
				// 设备数据上报路径
				"/spirit-eyes/data/receive",
				// 设备配置
				"/spirit-eyes/config",

				// 登录相关路径
				"/sea_shell/sea_whale_api/user/quickLogin",                    // 登录
				"/sea_shell/sea_whale_api/user/login",                         // 登录
				"/sea_shell/sea_whale_api/user/signup",                        // 注册
				"/sea_shell/sea_whale_api/user/quickLoginQuery",               // 登录
				"/sea_shell/sea_whale_api/thirdPartyUser/signupThirdparty",    // 三方注册
				"/sea_shell/sea_whale_api/thirdPartyUser/loginThirdparty",     // 三方登录
				"/sea_shell/sea_whale_api/tripartiteMember/tripartiteLogin",   // 三方登录
				"/sea_shell/sea_whale_api/ali/login",                          // 支付宝登录

				// 酒店详情和房间搜索
				"/sea_shell/tapi/v4/gethotelDetailInfo",         // 酒店详情
				"/sea_shell/tapi/v4/hoteldetailroomlist",        // 房间搜索
				"/sea_shell/tapi/v2/list",                       // 酒店搜索
				"/sea_shell/tapi/v2/nlist",
				"/sea_shell/tapi/v2/listpreload",                // 酒店搜索
				"/sea_shell/tapi-t/v2/list",                     // 酒店搜索
				"/sea_shell/tapi-t/v4/hoteldetailroomlist",      // 房间搜索
			};
		whitelistPaths.addAll(Arrays.asList(defaultPaths));
	}

	/**
	 * 应用远程配置
	 * @param whitelistData 分号分隔的路径列表
	 * @param isEnabled 开关状态
	 */
	public static void applyConfig(String whitelistData, boolean isEnabled) {
		// The flag is applied even when the data is empty or parsing fails.
		enabled = isEnabled;
		// A null or empty string restores the defaults; it does not empty the list.
		if (TextUtils.isEmpty(whitelistData)) {
			resetWhitelist();
		} else {
			try {
				int length = whitelistData.length();
				int i = 0;
				// Trims leading and then trailing whitespace by code point, so Unicode whitespace
				// is removed too; for example "  /a;/b \n" becomes "/a;/b".
				while (i < length) {
					int codePoint = whitelistData.codePointAt(i);
					if (!Character.isWhitespace(codePoint)) {
						break;
					}
					i += Character.charCount(codePoint);
				}
				int i2 = length;
				while (i2 > i) {
					int codePoint2 = whitelistData.codePointBefore(i2);
					if (!Character.isWhitespace(codePoint2)) {
						break;
					}
					i2 -= Character.charCount(codePoint2);
				}
				// split keeps interior empty strings and drops trailing ones, so "/a;;/b;" yields
				// "/a", "", "/b". Spaces around semicolons are kept. Whitespace-only input trims
				// to "" and yields a single empty entry, not the defaults.
				String[] split = whitelistData.substring(i, i2).split(";");
				whitelistPaths.clear();
				whitelistPaths.addAll(Arrays.asList(split));
			} catch (Exception e) {
				resetWhitelist();
			}
		}
	}
}
