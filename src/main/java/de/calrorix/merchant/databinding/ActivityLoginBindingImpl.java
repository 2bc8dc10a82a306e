/*
 * Pushes a login view model's email, password and a visibility value onto two text fields and a
 * container, and tracks what needs refreshing in a bit mask. Setting the view model, calling
 * invalidateAll, or a change in an observed field ORs a bit into the mask and asks for a rebind.
 * executeBindings then swaps the mask to zero under the lock and re-reads only the affected
 * fields. It also re-registers listeners on the current observable fields and writes the views.
 * Bits: 0x1 visibility, 0x2 email, 0x4 password, 0x8 view model, 0x10 full refresh.
 */
package de.calrorix.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.calrorix.merchant.BR;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.views.KeyboardDetectorViewGroup;
import de.calrorix.merchant.modules.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by ID land in slots 5 to 12 of the bindings array. Slots 0 to 4 hold the
        // tag-bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.keyboardDetector, 5);
        sViewsWithIds.put(R.id.imageViewBackground, 6);
        sViewsWithIds.put(R.id.image_view_icon, 7);
        sViewsWithIds.put(R.id.login_frame, 8);
        sViewsWithIds.put(R.id.buttonLogin, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.or_text_view, 11);
        sViewsWithIds.put(R.id.button_ssu, 12);
    }
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can listen to, matching local IDs 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (de.calrorix.merchant.base.views.KeyboardDetectorViewGroup) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The tags used to locate these views during mapping are removed once the views are
        // captured in fields.
        this.coordinatorLayout.setTag(null);
        this.editTextEmail.setTag(null);
        this.editTextPassword.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.signUpFrame.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x10 is part of every mask tested
                // in executeBindings (0x1f, 0x19, 0x1a, 0x1c). For example, 0x10 & 0x19 = 0x10
                // triggers the visibility read, and the same holds for email and password.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from any source, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1, the view model, is accepted. Any other ID returns false and leaves
        // the state unchanged.
        if (1 == variableId) {
            setViewModel((de.calrorix.merchant.modules.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.calrorix.merchant.modules.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in all three read masks, so a new view model, even null, re-reads
            // visibility, email and password.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 visibility, 1 email, 2
        // password. Any other ID is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSsuButtonVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSsuButtonVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSsuButtonVisibility, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Any other field ID returns
        // false and records nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared together under the lock. A change that arrives while
        // views are being written therefore sets a new bit for the next pass instead of being
        // erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelSsuButtonVisibilityGet = 0;
        java.lang.Integer ViewModelSsuButtonVisibility_get_ViewModelSsuButtonVisibility_get1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModel_ssuButtonVisibility = null;
        java.lang.String viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModel_email = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModel_password = null;
        java.lang.String viewModelPassword = null;
        de.calrorix.merchant.modules.login.LoginViewModel viewModel = mViewModel;

        // 0x1f covers all five bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Visibility is recomputed when its own field, the view model or full refresh
            // (0x1|0x8|0x10) is dirty.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ssuButtonVisibility
                        ViewModel_ssuButtonVisibility = viewModel.ssuButtonVisibility;
                    }
                    // Moves listener slot 0 onto the current field, or onto nothing when there is
                    // no view model. A replaced view model's field then no longer triggers
                    // updates.
                    updateRegistration(0, ViewModel_ssuButtonVisibility);


                    if (ViewModel_ssuButtonVisibility != null) {
                        // read ViewModel.ssuButtonVisibility.get()
                        ViewModelSsuButtonVisibility_get_ViewModelSsuButtonVisibility_get1 = ViewModel_ssuButtonVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.ssuButtonVisibility.get())
                    ViewModelSsuButtonVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSsuButtonVisibility_get_ViewModelSsuButtonVisibility_get1);
            }
            // The email mask 0x1a is 0x2|0x8|0x10, using listener slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.email
                        ViewModel_email = viewModel.email;
                    }
                    updateRegistration(1, ViewModel_email);


                    if (ViewModel_email != null) {
                        // read ViewModel.email.get()
                        viewModelEmail = ViewModel_email.get();
                    }
            }
            // The password mask 0x1c is 0x4|0x8|0x10, using listener slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.password
                        ViewModel_password = viewModel.password;
                    }
                    updateRegistration(2, ViewModel_password);


                    if (ViewModel_password != null) {
                        // read ViewModel.password.get()
                        viewModelPassword = ViewModel_password.get();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view is only set when its value was just
        // computed. A null value is passed on as is.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The stored Integer is used directly as the visibility constant.
            this.signUpFrame.setVisibility(ViewModelSsuButtonVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ssuButtonVisibility
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
