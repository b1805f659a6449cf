/*
 * An activity with no members of its own; everything it does is inherited from BaseActivity.
 */
package com.pelvonex.howzit.group_detail;

import com.pelvonex.howzit.basic.BaseActivity;

public class GroupDetailActivity extends BaseActivity {
}
