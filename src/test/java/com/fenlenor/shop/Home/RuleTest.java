/*
 * Tests the platform rules screen and a rule's detail page. The list is loaded from the
 * content-list service with platform_id 3 and shown as label headers that expand and collapse
 * their rules on a tap. Tapping a rule starts the detail screen with the rule's id. That screen is
 * opened here from the captured intent, fetches the detail by id, shows the title and time, loads
 * the body into a WebView and finishes on back. Each test runs after setUp has started the backend
 * and signed in.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.rowShowing;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Req;

/** The platform rules and a rule's text. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    /**
     * The backend starts before preferences are cleared and the user signs in, so the rule
     * requests run for a fresh signed-in session.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    @Test
    public void rulesAreGroupedByLabelAndOpenTheirText() {
        // Opening the screen must send the content-list request at once; the next line takes it
        // and checks platform 3.
        EgRuleActivity rules = open(EgRuleActivity.class, new Intent());
        Req list = ShopTest.request("/form/?s=App.Content.GetContentList");
        assertEquals("3", list.p("platform_id"));
        RecyclerView groups = rules.findViewById(R.id.recy_erule);
        // The list is laid out again after every tap before its texts are read, so the assertions
        // see the current rows.
        CartSteps.layout(groups);
        // one header a label of the platform rules
        assertEquals(List.of("商品管理", "店铺评分", "交易管理"), ShopTest.texts(groups));

        // a label opens its rules and closes them again
        tap(rowShowing(groups, "店铺评分").findViewById(R.id.rela_rule_title));
        CartSteps.layout(groups);
        // Expanding 店铺评分 puts its two rules right after its header; the other headers stay in
        // place and stay collapsed.
        assertEquals(List.of("商品管理", "店铺评分", "店铺动态评分规则", "店铺等级规则", "交易管理"), ShopTest.texts(groups));
        // A second tap on the same header collapses it, which removes its rules from the list.
        tap(rowShowing(groups, "店铺评分").findViewById(R.id.rela_rule_title));
        CartSteps.layout(groups);
        assertFalse(ShopTest.texts(groups).contains("店铺等级规则"));

        // a rule's text
        tap(rowShowing(groups, "店铺评分").findViewById(R.id.rela_rule_title));
        // The header was reopened just before, because the last step collapsed it and the rule row
        // would not be found.
        tap(rowShowing(groups, "店铺等级规则").findViewById(R.id.rela_rule));
        // next returns the intent that was started; the activity itself is opened on the following
        // line with that same intent.
        Intent intent = next(EgRuleDetailsActivity.class);
        assertEquals("123", intent.getStringExtra("id"));
        EgRuleDetailsActivity details = open(EgRuleDetailsActivity.class, intent);
        // The detail screen must ask for the rule by the id that came with the intent.
        assertEquals("123", ShopTest.request("/form/?s=App.Content.GetContentDetail").p("id"));
        assertEquals("店铺等级规则", text(details.getWindow().getDecorView(), R.id.tx_ruledetails_title));
        assertEquals("2025-09-03", text(details.getWindow().getDecorView(), R.id.tx_ruledetails_time));
        WebView web = details.findViewById(R.id.web_rule_eg);
        // The body is checked through the data of the WebView's last loadDataWithBaseURL call,
        // because the rule text is loaded as HTML data, not from a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("店铺等级由成交额与动态评分共同决定"));
        tap(details, R.id.rela_ruledetails_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aLabelOfTheRulesAlsoListsTheNoticesUnderIt() {
        EgRuleActivity rules = open(EgRuleActivity.class, new Intent());
        // The list request is taken but not checked; this test is about which rows one label
        // expands to.
        ShopTest.request("/form/?s=App.Content.GetContentList");
        RecyclerView groups = rules.findViewById(R.id.recy_erule);
        CartSteps.layout(groups);
        tap(rowShowing(groups, "交易管理").findViewById(R.id.rela_rule_title));
        CartSteps.layout(groups);
        // Under 交易管理 a rule and then a notice follow the header, so a label's group holds both
        // kinds of content.
        assertEquals(List.of("商品管理", "店铺评分", "交易管理", "交易纠纷处理规则", "平台公告：春节发货安排"), ShopTest.texts(groups));
        tap(rules, R.id.rela_erule_back);
        assertTrue(rules.isFinishing());
    }
}
