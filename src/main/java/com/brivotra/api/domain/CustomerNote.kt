/*
 * Holds a note on a customer as a JSON:API resource of type customer_notes, with timestamps kept
 * as ISO 8601 strings and parsed to Calendar on demand. Every field, including both relationships,
 * is parcelled, and the constructor reads them back in exactly the order writeToParcel writes
 * them.
 */
package com.brivotra.api.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute
import com.brivotra.api.util.ISO8601
import java.util.Calendar

@Type(CustomerNote.TYPE)
class CustomerNote() : ApiModel(), Parcelable {
  @JsonProperty
  @ApiAttribute
  var content: String? = null

  @JsonProperty
  @ApiAttribute("created_at")
  var createdAt: String? = null

  @JsonProperty
  @ApiAttribute("updated_at")
  var updatedAt: String? = null

  val updatedAtAsCalendar: Calendar?
    get() = updatedAt?.let { ISO8601.toCalendar(it) }

  val createdAtAsCalendar: Calendar?
    get() = createdAt?.let { ISO8601.toCalendar(it) }

  @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
  @ApiAttribute
  var deleted: Boolean = false

  @Relationship("merchant_account")
  @ApiAttribute("merchant_account")
  var merchantAccount: MerchantAccount? = null

  @Relationship("customer")
  @ApiAttribute
  var customer: Customer? = null

  constructor(`in`: Parcel) : this() {
    content = `in`.readString()
    createdAt = `in`.readString()
    updatedAt = `in`.readString()
    // The boolean is stored as one byte, 1 for true and 0 for false; any non-zero byte reads back
    // as true.
    deleted = `in`.readByte() != 0.toByte()
    // A null written here reads back as null.
    merchantAccount = `in`.readParcelable<MerchantAccount>(MerchantAccount::class.java.classLoader)
    customer = `in`.readParcelable<Customer>(Customer::class.java.classLoader)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(content)
    dest.writeString(createdAt)
    dest.writeString(updatedAt)
    dest.writeByte(if (deleted) 1.toByte() else 0.toByte())
    // Nested parcelables are written with their class name so the reader can rebuild them with the
    // matching class loader.
    dest.writeParcelable(merchantAccount, flags)
    dest.writeParcelable(customer, flags)
  }

  companion object {
    const val TYPE = "customer_notes"

    @JvmField
    val CREATOR: Parcelable.Creator<CustomerNote> = object : Parcelable.Creator<CustomerNote> {
      override fun createFromParcel(source: Parcel): CustomerNote = CustomerNote(source)

      override fun newArray(size: Int): Array<CustomerNote?> = arrayOfNulls(size)
    }
  }
}
