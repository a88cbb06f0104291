/*
 * Describes one product specification: its id, image, names, sale price and stock, all as
 * read-only strings.
 */
package tts.project.zbaz.bean;

public class SpecificationBean {
    /**
     * Price and stock stay strings, so a caller checking stock against a quantity must parse them
     * and handle null itself.
     */
    private String specification_id, specification_img, specification_names, specification_sale_price, specification_stock;
    public String getSpecification_id() { return specification_id; }
    public String getSpecification_img() { return specification_img; }
    public String getSpecification_names() { return specification_names; }
    public String getSpecification_sale_price() { return specification_sale_price; }
    public String getSpecification_stock() { return specification_stock; }
}
