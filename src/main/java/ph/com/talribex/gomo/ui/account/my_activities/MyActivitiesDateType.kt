/*
 * Declares exactly two constants, START and END, so a `when` over them can cover both cases.
 */
package ph.com.talribex.gomo.ui.account.my_activities

enum class MyActivitiesDateType {
    START,
    END
}
