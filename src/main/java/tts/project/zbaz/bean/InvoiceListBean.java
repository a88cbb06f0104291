/*
 * Read-only invoice record with an id, an email, a tax number, a type and invoice_up. All are
 * strings with no setters, so the values stay as filled.
 */
package tts.project.zbaz.bean;

public class InvoiceListBean {
    private String id, invoice_email, invoice_tax_number, invoice_type, invoice_up;
    public String getId() { return id; }
    public String getInvoice_email() { return invoice_email; }
    public String getInvoice_tax_number() { return invoice_tax_number; }
    public String getInvoice_type() { return invoice_type; }
    public String getInvoice_up() { return invoice_up; }
}
