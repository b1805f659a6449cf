/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.pelvonex.howzit.user_detail;

import com.pelvonex.howzit.basic.BaseActivity;

public class UserDetailActivity extends BaseActivity {
}
