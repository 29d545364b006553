/*
 * Lists account-related items as plain constants. Because the names are lowercase with
 * underscores, valueOf needs exact spellings such as "make_deposit", and name() returns them
 * unchanged.
 */
package beltanix.easymarkets.com.newarch.features.account

enum class AccountItem {
    account_summary,
    make_deposit,
    internal_transfers,
    make_withdrawal,
    switch_to_demo,
    switch_to_live,
    account_settings,
    security_settings,
    notifications,
    referafriend,
    document_upload,
    transactions_report,
    contact_us,
    help,
    tutorials,
    app_info,
    get_mt4,
    get_mt5,
    tutorial_main_screen,
    tutorial_easy_trade,
    tutorial_day_trade,
    tutorial_positions,
    legal_documents
}
