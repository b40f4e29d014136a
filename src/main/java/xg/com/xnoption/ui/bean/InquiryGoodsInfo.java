/*
 * Maps the goods inquiry options used to build a quote: minimum lots, the per-lot conversion, the
 * current price and the choices for strike method, option type and cycle. The strike prices sit in
 * collection: pick the entry by direction index, then a TypeEntity, then its xinquan_price list.
 * For example, getCollection().get(1).getType().get(0).getXinquan_price() gives the first type's
 * prices on the put side.
 */
package xg.com.xnoption.ui.bean;

import java.util.List;

/**
 * Description：商品询价配置
 */
public class InquiryGoodsInfo extends BaseInfo {

    /**
     * Null when the response has no result.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    /**
     * shoushu 最小手数
     * yishou_huanshuan 一手换算
     * dangqian_price 当前价格
     * collection 期权方向，下标 0 看涨，1 看跌
     */
    public static class ResultEntity {

        private String co_idnum;
        /**
         * Whole number of lots; 0 if the key is missing.
         */
        private int shoushu;
        /**
         * Both the conversion and the price are floats, so values such as 0.1 are only
         * approximate, and totals built from them can be off in the last digits.
         */
        private float yishou_huanshuan;
        private float dangqian_price;
        private List<Exerciseprice> exercisePrice;
        private List<OptionType> optionType;
        /**
         * The cycle list reuses the entity type from InquiryInfo, so both responses share one
         * parsing type.
         */
        private List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> xingquan_zhouqi;
        /**
         * Indexing by direction assumes the server sends both entries in order; with only one
         * entry, get(1) throws.
         */
        private List<CollectionEntity> collection;

        public String getCo_idnum() {
            return co_idnum;
        }

        public int getShoushu() {
            return shoushu;
        }

        public float getYishou_huanshuan() {
            return yishou_huanshuan;
        }

        public float getDangqian_price() {
            return dangqian_price;
        }

        public List<Exerciseprice> getExercisePrice() {
            return exercisePrice;
        }

        public List<OptionType> getOptionType() {
            return optionType;
        }

        public List<InquiryInfo.ResultEntity.XingquanZhouqiEntity> getXingquan_zhouqi() {
            return xingquan_zhouqi;
        }

        public List<CollectionEntity> getCollection() {
            return collection;
        }

        /**
         * 行权价格方式：1 平值，2 虚值，3 实值
         */
        public static class Exerciseprice {

            private int value;

            /**
             * One of the codes listed above; 0 if the key is missing.
             */
            public int getValue() {
                return value;
            }
        }

        /**
         * 期权类型：1 看涨，2 看跌
         */
        public static class OptionType {

            private int value;

            public int getValue() {
                return value;
            }
        }

        public static class CollectionEntity {

            /**
             * value and type are set together for one direction entry, whose type list holds one
             * TypeEntity per strike choice.
             */
            private int value;
            private List<TypeEntity> type;

            public int getValue() {
                return value;
            }

            public List<TypeEntity> getType() {
                return type;
            }

            /**
             * name 平值 / 虚值 / 实值
             */
            public static class TypeEntity {

                private String name;
                /**
                 * A numeric code that travels with the displayed name.
                 */
                private int value;
                /**
                 * Null when the server sends no prices for this type, so check it before reading
                 * prices.
                 */
                private List<XinquanPriceEntity> xinquan_price;

                public String getName() {
                    return name;
                }

                public int getValue() {
                    return value;
                }

                public List<XinquanPriceEntity> getXinquan_price() {
                    return xinquan_price;
                }

                public static class XinquanPriceEntity {

                    /**
                     * The price is kept as text for display, while bodong_bili is an integer
                     * ratio.
                     */
                    private String price;
                    private int bodong_bili;

                    public String getPrice() {
                        return price;
                    }

                    public int getBodong_bili() {
                        return bodong_bili;
                    }
                }
            }
        }
    }
}
