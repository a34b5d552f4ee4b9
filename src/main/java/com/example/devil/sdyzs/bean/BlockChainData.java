package com.example.devil.sdyzs.bean;

import java.util.List;

/**
 * Summary of the chain: contract calls (ContractDY), current block height (BlockNumber) and the
 * nodes. BCNodeList stays null until set.
 */
public class BlockChainData {

    private long ContractDY;
    private long BlockNumber;
    private List<BCNodeListBean> BCNodeList;

    public long getContractDY() {
        return ContractDY;
    }

    public long getBlockNumber() {
        return BlockNumber;
    }

    public List<BCNodeListBean> getBCNodeList() {
        return BCNodeList;
    }
}
