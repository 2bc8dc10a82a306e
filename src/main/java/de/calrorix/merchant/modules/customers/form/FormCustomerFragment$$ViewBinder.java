/*
 * Looks up every view of the customer form by id inside the given source and stores it in the
 * matching fragment field, then clears those same fields again on unbind. bind does no work
 * itself: it creates an InnerUnbinder whose constructor performs all the lookups and keeps the
 * fragment until unbind is called. Unbind nulls each field and then drops the fragment reference,
 * so a second unbind call fails. The ids, field names and view classes used here must match both
 * the layout and the fragment's field declarations.
 */
package de.calrorix.merchant.modules.customers.form;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.textfield.TextInputEditText;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.FlowLayout;
import de.calrorix.merchant.base.views.DiscardView;
import de.calrorix.merchant.base.views.DropdownAutocomplete;
import de.calrorix.merchant.base.views.SectionRowView;

public final class FormCustomerFragment$$ViewBinder implements ViewBinder<FormCustomerFragment> {
  @Override
  public Unbinder bind(Finder finder, FormCustomerFragment target, Object source) {
    // All lookups run eagerly in the constructor, so when bind returns every field is set or an
    // exception has already been thrown.
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Holds the fragment between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  private static final class InnerUnbinder implements Unbinder {
    private FormCustomerFragment target;

    InnerUnbinder(FormCustomerFragment target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is absent from the source or the view is not of
      // the given class; the quoted field description only appears in that exception's message.
      target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
      target.imageAvatar = finder.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
      target.emptyViewIcon = finder.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'emptyViewIcon'", TextView.class);
      target.editTextSalutation = finder.findRequiredViewAsType(source, R.id.edit_text_salutation, "field 'editTextSalutation'", DropdownAutocomplete.class);
      target.editTextFirstName = finder.findRequiredViewAsType(source, R.id.edit_text_first_name, "field 'editTextFirstName'", TextInputEditText.class);
      target.editTextLastName = finder.findRequiredViewAsType(source, R.id.edit_text_last_name, "field 'editTextLastName'", TextInputEditText.class);
      target.editTextEmail = finder.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", TextInputEditText.class);
      target.editTextMobile = finder.findRequiredViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", TextInputEditText.class);
      target.editTextBirthday = finder.findRequiredViewAsType(source, R.id.edit_text_birthday, "field 'editTextBirthday'", TextInputEditText.class);
      target.editTextAddressLine = finder.findRequiredViewAsType(source, R.id.edit_text_address_line, "field 'editTextAddressLine'", TextInputEditText.class);
      target.editTextZip = finder.findRequiredViewAsType(source, R.id.edit_text_zip, "field 'editTextZip'", TextInputEditText.class);
      target.editTextCity = finder.findRequiredViewAsType(source, R.id.edit_text_city, "field 'editTextCity'", TextInputEditText.class);
      target.sectionAddress = finder.findRequiredViewAsType(source, R.id.section_address, "field 'sectionAddress'", SectionRowView.class);
      target.sectionAdditionalInfo = finder.findRequiredViewAsType(source, R.id.section_additional_info, "field 'sectionAdditionalInfo'", SectionRowView.class);
      target.sectionAttachments = finder.findRequiredViewAsType(source, R.id.section_attachments, "field 'sectionAttachments'", SectionRowView.class);
      target.sectionTags = finder.findRequiredViewAsType(source, R.id.section_tags, "field 'sectionTags'", SectionRowView.class);
      target.contentAdditionalInfo = finder.findRequiredViewAsType(source, R.id.content_additional_info, "field 'contentAdditionalInfo'", LinearLayout.class);
      // These three action fields are typed as plain View, so only the presence of the id is
      // required and no class check is made.
      target.actionAddGroup = finder.findRequiredView(source, R.id.action_add_group, "field 'actionAddGroup'");
      target.actionAddAttachment = finder.findRequiredView(source, R.id.action_add_attachment, "field 'actionAddAttachment'");
      target.actionAddNotes = finder.findRequiredView(source, R.id.action_add_notes, "field 'actionAddNotes'");
      target.contentTags = finder.findRequiredViewAsType(source, R.id.content_tags, "field 'contentTags'", FlowLayout.class);
      target.recyclerViewAttachments = finder.findRequiredViewAsType(source, R.id.recycler_view_attachments, "field 'recyclerViewAttachments'", RecyclerView.class);
      target.discardView = finder.findRequiredViewAsType(source, R.id.discard_view, "field 'discardView'", DiscardView.class);
      target.sectionNotesContainer = finder.findRequiredViewAsType(source, R.id.section_notes_container, "field 'sectionNotesContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and all later assignments work on the same
      // reference.
      FormCustomerFragment target = this.target;
      // A second unbind on the same unbinder lands here, because the first one set target to null
      // at its end.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // Nulling releases the views from the fragment; since the Kotlin fields are lateinit,
      // reading any of them after this throws UninitializedPropertyAccessException instead of
      // returning a stale view.
      target.toolBar = null;
      target.imageAvatar = null;
      target.emptyViewIcon = null;
      target.editTextSalutation = null;
      target.editTextFirstName = null;
      target.editTextLastName = null;
      target.editTextEmail = null;
      target.editTextMobile = null;
      target.editTextBirthday = null;
      target.editTextAddressLine = null;
      target.editTextZip = null;
      target.editTextCity = null;
      target.sectionAddress = null;
      target.sectionAdditionalInfo = null;
      target.sectionAttachments = null;
      target.sectionTags = null;
      target.contentAdditionalInfo = null;
      target.actionAddGroup = null;
      target.actionAddAttachment = null;
      target.actionAddNotes = null;
      target.contentTags = null;
      target.recyclerViewAttachments = null;
      target.discardView = null;
      target.sectionNotesContainer = null;
      // Cleared last, only after every field is nulled, so a later unbind call throws instead of
      // repeating the work.
      this.target = null;
    }
  }
}
