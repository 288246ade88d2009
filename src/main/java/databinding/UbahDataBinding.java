/*
 * Groups the views of the profile edit screen as final fields, set once by the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for UbahDataActivity's layout. photoView and imagePreview are the same preview
 * image: the profile load fills it, and a picked photo replaces it.
 */
public final class UbahDataBinding {
    public final ConstraintLayout root;
    public final Button saveButton;
    /**
     * Fields and parameters match by position, so a new input must be added to both and to every
     * call site.
     */
    public final TextInputEditText firstNameInput, lastNameInput, phoneInput, emailInput,
            addressInput, passwordInput, confirmPasswordInput;
    public final ImageView imageButton, imagePreview, photoView;
    public final ProgressBar progressBar;

    /**
     * Takes eleven views besides the root; photoView has no parameter of its own.
     */
    public UbahDataBinding(ConstraintLayout root, Button saveButton, TextInputEditText firstNameInput,
            TextInputEditText lastNameInput, TextInputEditText phoneInput, TextInputEditText emailInput,
            TextInputEditText addressInput, TextInputEditText passwordInput,
            TextInputEditText confirmPasswordInput, ImageView imageButton, ImageView imagePreview,
            ProgressBar progressBar) {
        this.root = root;
        this.saveButton = saveButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.imageButton = imageButton;
        this.imagePreview = imagePreview;
        // Assigning imagePreview here makes both fields the same ImageView object, so an image set
        // through either field is what the other shows.
        this.photoView = imagePreview;
        this.progressBar = progressBar;
    }
}
