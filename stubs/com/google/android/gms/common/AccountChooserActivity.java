// Stand-in for Play services' account chooser screen (see AccountPicker): lists this device's
// accounts of the allowed types and answers the one picked ("authAccount", "accountType").
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AccountChooserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Account> accounts = new ArrayList<>();
        String[] types = getIntent().getStringArrayExtra("allowableAccountTypes");
        for (String type : types == null ? new String[0] : types) {
            for (Account account : AccountManager.get(this).getAccountsByType(type)) {
                accounts.add(account);
            }
        }
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle("Choose an account")
                .setItems(names, (dialog, which) -> choose(accounts.get(which)))
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    /** Answers the account, as the chooser's result. */
    public void choose(Account account) {
        setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type));
        finish();
    }
}
